/*
 * Holds one job as the job rows and the favourites list show it. JsonUtils.getJobList fills it
 * from a list answer, setting the id, name, company, date, designation, city, category and salary.
 * Every text value is kept as the string read from the JSON, and dates and salaries are not parsed
 * or checked.
 */
package com.example.item;

public class ItemJob {
    /**
     * Kept as text because getJobList reads it with getString, so it is compared and passed on as
     * a string rather than as a number.
     */
    private String id;
    private String JobName;
    private String JobCompanyName;
    private String JobDate;
    private String JobDesignation;
    /**
     * getJobList does not set the address, so a job built from a list answer leaves it null until
     * setJobAddress is called.
     */
    private String JobAddress;
    private String JobCity;
    private String JobCategory;
    private String JobSalary;
    /**
     * getJobList never sets this flag, so parsed jobs report false; setNative is the only way to
     * mark an entry, because the field is private.
     */
    private boolean isNative;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        this.JobName = jobName;
    }

    public String getJobCompanyName() {
        return JobCompanyName;
    }

    public void setJobCompanyName(String jobCompanyName) {
        this.JobCompanyName = jobCompanyName;
    }

    public String getJobDate() {
        return JobDate;
    }

    public void setJobDate(String jobDate) {
        this.JobDate = jobDate;
    }

    public String getJobDesignation() {
        return JobDesignation;
    }

    public void setJobDesignation(String jobDesignation) {
        this.JobDesignation = jobDesignation;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String jobAddress) {
        this.JobAddress = jobAddress;
    }

    public String getJobCity() {
        return JobCity;
    }

    public void setJobCity(String jobCity) {
        this.JobCity = jobCity;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public void setJobCategory(String jobCategory) {
        this.JobCategory = jobCategory;
    }

    public String getJobSalary() {
        return JobSalary;
    }

    public void setJobSalary(String jobSalary) {
        this.JobSalary = jobSalary;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean isNative) {
        this.isNative = isNative;
    }
}

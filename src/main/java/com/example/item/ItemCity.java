/*
 * Plain holder for one city's id, name and job count, with the count kept as a string.
 */
package com.example.item;

public class ItemCity {
    private int CityId;
    private String CityName;
    /**
     * The job count is stored as text and not parsed here.
     */
    private String CityJobsNum;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        this.CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public String getCityJobsNum() {
        return CityJobsNum;
    }

    public void setCityJobsNum(String cityJobsNum) {
        this.CityJobsNum = cityJobsNum;
    }

}

/*
 * Holds one job category, filled by JsonUtils.getCategoryList from an entry's cid, category_name
 * and num_jobs. The job count is kept as the string that was read, not parsed as a number.
 */
package com.example.item;

public class ItemCategory {
    private int CategoryId;
    private String CategoryName;
    private String CategoryJobsNum;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        this.CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public String getCategoryJobsNum() {
        return CategoryJobsNum;
    }

    public void setCategoryJobsNum(String categoryJobsNum) {
        this.CategoryJobsNum = categoryJobsNum;
    }

}

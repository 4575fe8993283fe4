package com.brinoro.jobsinuk;

import com.example.util.Constant;

// A category's jobs, listed as SearchActivity lists a search
public class CategoryItemActivity extends SearchActivity {

    /**
     * Only the title and URL differ from a search; the layout, loading and empty view come from
     * SearchActivity.
     */
    @Override
    protected String getJobsTitle() {
        return getIntent().getStringExtra("name");
    }

    @Override
    protected String getJobsUrl() {
        return Constant.CATEGORY_ITEM_URL + getIntent().getStringExtra("Id");
    }
}

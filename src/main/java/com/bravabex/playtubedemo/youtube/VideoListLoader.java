/*
 * Loads data off the main thread by asking a VideoDataSource for the payload that matches this
 * loader's id and optional argument bundle. It keeps the last delivered result, so a restarted
 * loader hands that result back instead of loading again.
 */
package com.bravabex.playtubedemo.youtube;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.bravabex.playtubedemo.data.VideoDataSource;

public class VideoListLoader extends AsyncTaskLoader<Object> {
    private Bundle args;

    /**
     * Last delivered result; while it is non-null, onStartLoading skips the background load.
     */
    private Object result;

    private Context context;

    private VideoDataSource dataSource;

    public VideoListLoader(Context context, Bundle args, VideoDataSource dataSource) {
        super(context);
        this.args = args;
        this.context = context;
        this.dataSource = dataSource;
    }

    public VideoListLoader(Context context, VideoDataSource dataSource) {
        super(context);
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public void deliverResult(Object data) {
        result = data;
        super.deliverResult(data);
    }

    @Override
    public Object loadInBackground() {
        // getId() is the id the loader was registered under, which lets one data source serve
        // several queries; args stays null when the two-argument constructor was used.
        return dataSource.loadData(getId(), args);
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            super.deliverResult(result);
        } else {
            forceLoad();
        }
    }
}

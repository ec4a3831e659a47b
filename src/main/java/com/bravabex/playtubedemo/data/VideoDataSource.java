package com.bravabex.playtubedemo.data;

import android.os.Bundle;

/** Loads a loader id's data, off the main thread. */
public interface VideoDataSource {
    /**
     * Ids are MainActivity's loader constants. args may be null.
     */
    Object loadData(int id, Bundle args);
}

/*
 * Persists string payloads in the app's private internal storage, either by a CacheType or by a
 * raw file name. readCache and writeCache turn the enum's ordinal into an index into fileNames and
 * then delegate to readFile and writeFile, so the enum constants and the array entries must stay
 * in the same order. Failures are logged, not thrown: a missing or unreadable file reads as an
 * empty string, and a failed write is visible only in the log.
 */
package com.bravabex.playtubedemo.cache;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileCache {
    private static final String TAG = FileCache.class.getName();
    /**
     * Indexed by CacheType.ordinal(): STATIONS_GENRE_CACHE has ordinal 1, so it maps to the second
     * name. A constant added without a matching entry makes the lookup throw
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] fileNames = {"videos_top_chart.txt", "stations_genre.txt"};

    public enum CacheType {
        VIDEOS_TOP_CHART_CACHE,
        STATIONS_GENRE_CACHE,
    }

    public static String readCache(Context context, CacheType type) {
        String fileName = fileNames[type.ordinal()];
        return readFile(context, fileName);
    }

    public static String readFile(Context context, String fileName) {
        String ret = "";

        try (InputStream inputStream = context.openFileInput(fileName)) {

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine strips line terminators and the loop appends lines with no separator,
                // so a file holding "a\nb" comes back as "ab".
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e(TAG, "Can not read file: " + e.toString());
        }

        return ret;
    }

    public static void writeCache(Context context, String data, CacheType type) {
        String fileName = fileNames[type.ordinal()];
        writeFile(context, data, fileName);
    }

    public static void writeFile(Context context, String data, String fileName) {
        // MODE_PRIVATE replaces any existing file instead of appending to it, and
        // try-with-resources closes the writer, which flushes the data.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            outputStreamWriter.write(data);
        }
        catch (IOException e) {
            Log.e(TAG, "File write failed: " + e.toString());
        }
    }
}

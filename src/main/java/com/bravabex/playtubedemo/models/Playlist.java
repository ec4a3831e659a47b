/*
 * Copies out of a YouTube API playlist the values the app keeps: id, title and thumbnail URLs from
 * the snippet, and the item count from content details; MainActivity shows only the title.
 */
package com.bravabex.playtubedemo.models;

import com.google.api.services.youtube.model.PlaylistSnippet;

public class Playlist {
    public String id;
    public String title;
    public long itemCount;
    public String thumbnailDefault;
    public String thumbnailMedium;

    public Playlist(com.google.api.services.youtube.model.Playlist playlist) {
        id = playlist.getId();
        PlaylistSnippet snippet = playlist.getSnippet();
        title = snippet.getTitle();
        itemCount = playlist.getContentDetails().getItemCount();
        thumbnailDefault = snippet.getThumbnails().getDefault().getUrl();
        thumbnailMedium = snippet.getThumbnails().getMedium().getUrl();
    }
}

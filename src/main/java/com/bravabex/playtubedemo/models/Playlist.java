package com.bravabex.playtubedemo.models;

import com.google.a.b.a.a.x;
import com.google.api.services.youtube.model.PlaylistSnippet;

public class Playlist {
    public String id;
    public String title;
    public long itemCount;
    public String thumbnailDefault;
    public String thumbnailMedium;

    public Playlist(x playlist) {
        id = playlist.playlist.getId();
        PlaylistSnippet snippet = playlist.playlist.getSnippet();
        title = snippet.getTitle();
        itemCount = playlist.playlist.getContentDetails().getItemCount();
        thumbnailDefault = snippet.getThumbnails().getDefault().getUrl();
        thumbnailMedium = snippet.getThumbnails().getMedium().getUrl();
    }
}

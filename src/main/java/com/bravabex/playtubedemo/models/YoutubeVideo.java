/*
 * Flattens one of three YouTube API results into a plain object that Gson writes to and reads from
 * the file cache. A search result gives the id from its id part, a playlist item from its
 * snippet's resource id, and a full Video also brings duration and statistics through
 * completeData. For the first two, duration and the counts stay null until completeData is called
 * with the matching Video.
 */
package com.bravabex.playtubedemo.models;

import com.google.api.client.json.GenericJson;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoStatistics;

import java.math.BigInteger;

public class YoutubeVideo {
    public String id;
    public String publishedAt;
    public String title;
    public String description;
    public String channelId;
    public String channelTitle;
    public String thumbnailDefault;
    public String thumbnailMedium;
    public String duration;
    public BigInteger viewCount;
    public BigInteger likeCount;
    public BigInteger dislikeCount;
    /**
     * Set only by the playlist-item constructor; other videos keep 0.
     */
    public long lastItemInPage;

    public YoutubeVideo(SearchResult result) {
        id = result.getId().getVideoId();
        setSnippet(result.getSnippet());
    }

    public YoutubeVideo(Video video) {
        id = video.getId();
        setSnippet(video.getSnippet());
        completeData(video);
    }

    public YoutubeVideo(PlaylistItem item, long lastItemInPage) {
        id = item.getSnippet().getResourceId().getVideoId();
        setSnippet(item.getSnippet());
        this.lastItemInPage = lastItemInPage;
    }

    public void completeData(Video video) {
        duration = video.getContentDetails().getDuration();
        VideoStatistics statistics = video.getStatistics();
        viewCount = statistics.getViewCount();
        likeCount = statistics.getLikeCount();
        dislikeCount = statistics.getDislikeCount();
    }

    /** The three snippet types share these keys. */
    private void setSnippet(GenericJson snippet) {
        // get returns the same typed values as each snippet class's getters, which is why
        // thumbnails can be cast to ThumbnailDetails; publishedAt goes through String.valueOf
        // instead of a cast, so whatever type it parses to becomes text.
        publishedAt = String.valueOf(snippet.get("publishedAt"));
        title = (String) snippet.get("title");
        description = (String) snippet.get("description");
        channelId = (String) snippet.get("channelId");
        channelTitle = (String) snippet.get("channelTitle");
        ThumbnailDetails thumbnails = (ThumbnailDetails) snippet.get("thumbnails");
        thumbnailDefault = thumbnails.getDefault().getUrl();
        thumbnailMedium = thumbnails.getMedium().getUrl();
    }
}

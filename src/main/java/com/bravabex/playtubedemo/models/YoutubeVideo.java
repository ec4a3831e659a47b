package com.bravabex.playtubedemo.models;

import com.google.a.b.a.a.al;
import com.google.a.b.a.a.aq;
import com.google.a.b.a.a.z;
import com.google.api.client.json.GenericJson;
import com.google.api.services.youtube.model.ThumbnailDetails;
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
    public long lastItemInPage;

    public YoutubeVideo(al result) {
        id = result.a().b();
        setSnippet(result.result.getSnippet());
    }

    public YoutubeVideo(aq video) {
        id = video.b();
        setSnippet(video.video.getSnippet());
        completeData(video);
    }

    public YoutubeVideo(z item, long lastItemInPage) {
        id = item.item.getSnippet().getResourceId().getVideoId();
        setSnippet(item.item.getSnippet());
        this.lastItemInPage = lastItemInPage;
    }

    public void completeData(aq video) {
        duration = video.video.getContentDetails().getDuration();
        VideoStatistics statistics = video.video.getStatistics();
        viewCount = statistics.getViewCount();
        likeCount = statistics.getLikeCount();
        dislikeCount = statistics.getDislikeCount();
    }

    /** The three snippet types share these keys. */
    private void setSnippet(GenericJson snippet) {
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

// Stand-in for the renamed Video model: holds Google's.
package com.google.a.b.a.a;

import com.google.api.services.youtube.model.Video;

public class aq {
    public final Video video;

    public aq(Video video) {
        this.video = video;
    }

    public String b() {
        return video.getId();
    }
}

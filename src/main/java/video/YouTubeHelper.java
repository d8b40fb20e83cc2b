package video;

/**
 * The still image YouTube serves for a video, shown where the app offers a video.
 */
public final class YouTubeHelper {

    public static final YouTubeHelper instance = new YouTubeHelper();

    private YouTubeHelper() {
    }

    public String getThumbnailUrl(String videoId) {
        return "https://img.youtube.com/vi/" + videoId + "/0.jpg";
    }
}

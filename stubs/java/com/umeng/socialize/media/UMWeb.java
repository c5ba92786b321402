// Stand-in for the Umeng share SDK (com.umeng.socialize, a vendor service not served by any
// registry): a web link to share. Written from the app's callers.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** @return the text a plain share carries: title, description and link, one per line */
    public String toText() {
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title).append('\n');
        }
        if (description != null) {
            text.append(description).append('\n');
        }
        return text.append(url).toString();
    }

    public String getTitle() {
        return title;
    }
}

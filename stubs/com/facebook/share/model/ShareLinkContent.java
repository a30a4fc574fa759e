// Stand-in for the Facebook link-share content: keeps the quote and the link.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Keeps only the quote and the link, while the SDK's link content also carries fields such as a
 * hashtag.
 */
public class ShareLinkContent {
    private final String quote;
    private final Uri contentUrl;

    private ShareLinkContent(String quote, Uri contentUrl) {
        this.quote = quote;
        this.contentUrl = contentUrl;
    }

    public static class Builder {
        private String quote;
        private Uri contentUrl;

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(quote, contentUrl);
        }
    }
}

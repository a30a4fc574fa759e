// Stand-in for the Facebook share result holder.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}

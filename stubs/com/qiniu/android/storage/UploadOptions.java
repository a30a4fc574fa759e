// Stand-in for the Qiniu 8.x per-upload options (the callers pass none).
package com.qiniu.android.storage;

public class UploadOptions {
}

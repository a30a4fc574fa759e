package com.pelridor.xchat_core.room.face;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * One room face (emoji): its frames (images by index) and the frame shown as its icon. Frames are
 * cached under the app's files as faces/face_{id}_{index}.png by FaceCoreImpl.
 */
public class FaceInfo implements Serializable {

    private int id;
    private String name;
    private String cnName;
    private int iconImageIndex;
    private List<String> images;

    public static File faceDir() {
        return new File(BasicConfig.INSTANCE.getAppContext().getFilesDir(), "faces");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCNName() {
        return cnName != null ? cnName : name;
    }

    public int getIconImageIndex() {
        return iconImageIndex;
    }

    public List<String> getImages() {
        return images;
    }

    public String getFacePath(int index) {
        return new File(faceDir(), "face_" + id + "_" + index + ".png").getAbsolutePath();
    }
}

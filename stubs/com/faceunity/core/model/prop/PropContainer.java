// Stand-in for FaceUnity's prop container: the props currently applied, kept in order (nothing is rendered).
package com.faceunity.core.model.prop;

import java.util.ArrayList;
import java.util.List;

public class PropContainer {
    private final List<Prop> props = new ArrayList<>();

    public synchronized void removeAllProp() {
        props.clear();
    }

    public synchronized void replaceProp(Prop oldProp, Prop newProp) {
        int i = oldProp == null ? -1 : props.indexOf(oldProp);
        if (i >= 0) props.set(i, newProp);
        else props.add(newProp);
    }
}

// Stand-in for FaceUnity's face-beauty settings (native beauty SDK): keeps every value it is given; nothing is rendered.
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum;
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum;
import com.faceunity.core.model.prop.Prop;
import java.util.EnumMap;
import java.util.Map;

/**
 * Each setter only stores its value and addPropertyMode only records a mode, while in the SDK
 * these values reach the native beauty bundle and change the rendered face.
 */
public class FaceBeauty extends Prop {
    /**
     * A second mode for the same property overwrites the first, and nothing here reads the map.
     */
    private final Map<FUFaceBeautyMultiModePropertyEnum, FUFaceBeautyPropertyModeEnum> propertyModes = new EnumMap<>(FUFaceBeautyMultiModePropertyEnum.class);
    private String filterName;
    private double filterIntensity;
    private int blurType;
    private boolean enableBlurUseMask;
    private double blurIntensity;
    private double colorIntensity;
    private double sharpenIntensity;
    private double toothIntensity;
    private double eyeBrightIntensity;
    private double cheekThinningIntensity;
    private double eyeEnlargingIntensity;
    private double lowerJawIntensity;
    private double noseIntensity;
    private double removeWrinkleIntensity;
    private double removeLawPatternIntensity;
    private double removePouchIntensity;

    public FaceBeauty(FUBundleData controlBundle) {
        super(controlBundle);
    }

    public void addPropertyMode(FUFaceBeautyMultiModePropertyEnum property, FUFaceBeautyPropertyModeEnum mode) {
        propertyModes.put(property, mode);
    }

    public String getFilterName() { return filterName; }
    public void setFilterName(String filterName) { this.filterName = filterName; }
    public double getFilterIntensity() { return filterIntensity; }
    public void setFilterIntensity(double filterIntensity) { this.filterIntensity = filterIntensity; }
    public int getBlurType() { return blurType; }
    public void setBlurType(int blurType) { this.blurType = blurType; }
    public boolean getEnableBlurUseMask() { return enableBlurUseMask; }
    public void setEnableBlurUseMask(boolean enableBlurUseMask) { this.enableBlurUseMask = enableBlurUseMask; }
    public double getBlurIntensity() { return blurIntensity; }
    public void setBlurIntensity(double blurIntensity) { this.blurIntensity = blurIntensity; }
    public double getColorIntensity() { return colorIntensity; }
    public void setColorIntensity(double colorIntensity) { this.colorIntensity = colorIntensity; }
    public double getSharpenIntensity() { return sharpenIntensity; }
    public void setSharpenIntensity(double sharpenIntensity) { this.sharpenIntensity = sharpenIntensity; }
    public double getToothIntensity() { return toothIntensity; }
    public void setToothIntensity(double toothIntensity) { this.toothIntensity = toothIntensity; }
    public double getEyeBrightIntensity() { return eyeBrightIntensity; }
    public void setEyeBrightIntensity(double eyeBrightIntensity) { this.eyeBrightIntensity = eyeBrightIntensity; }
    public double getCheekThinningIntensity() { return cheekThinningIntensity; }
    public void setCheekThinningIntensity(double cheekThinningIntensity) { this.cheekThinningIntensity = cheekThinningIntensity; }
    public double getEyeEnlargingIntensity() { return eyeEnlargingIntensity; }
    public void setEyeEnlargingIntensity(double eyeEnlargingIntensity) { this.eyeEnlargingIntensity = eyeEnlargingIntensity; }
    public double getLowerJawIntensity() { return lowerJawIntensity; }
    public void setLowerJawIntensity(double lowerJawIntensity) { this.lowerJawIntensity = lowerJawIntensity; }
    public double getNoseIntensity() { return noseIntensity; }
    public void setNoseIntensity(double noseIntensity) { this.noseIntensity = noseIntensity; }
    public double getRemoveWrinkleIntensity() { return removeWrinkleIntensity; }
    public void setRemoveWrinkleIntensity(double removeWrinkleIntensity) { this.removeWrinkleIntensity = removeWrinkleIntensity; }
    public double getRemoveLawPatternIntensity() { return removeLawPatternIntensity; }
    public void setRemoveLawPatternIntensity(double removeLawPatternIntensity) { this.removeLawPatternIntensity = removeLawPatternIntensity; }
    public double getRemovePouchIntensity() { return removePouchIntensity; }
    public void setRemovePouchIntensity(double removePouchIntensity) { this.removePouchIntensity = removePouchIntensity; }
}

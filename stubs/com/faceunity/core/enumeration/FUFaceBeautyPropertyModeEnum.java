// Stand-in for FaceUnity's face-beauty algorithm modes.
package com.faceunity.core.enumeration;

public enum FUFaceBeautyPropertyModeEnum { MODE1, MODE2, MODE3 }

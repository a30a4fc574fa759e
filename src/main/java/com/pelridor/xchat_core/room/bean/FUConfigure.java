/*
 * Holds a beauty-camera setup: four float levels (whitening, smoothing, face thinning, eye
 * enlarging), a filter with its name, strength and list position, a sticker with its position, and
 * a face effect. The fields are package-private, so classes in the same package can read them
 * without the accessors. The accessors drop the m prefix, so the bean property names are
 * beautyColorLevel and so on. The object is Serializable. Serializing an instance with a non-null
 * sticker or effect therefore needs those classes to be Serializable as well; otherwise Java
 * serialization throws NotSerializableException.
 */
package com.pelridor.xchat_core.room.bean;

import com.androidx.faceunity.entity.FaceUnityEffect;
import com.pelridor.xchat_core.home.StickerInfo;

import java.io.Serializable;

/**
 * 文件描述：美颜模块
 *
 */
public class FUConfigure implements Serializable {

	/**
	 * 美白
	 */
	float mBeautyColorLevel = 0;
	/**
	 * 磨皮
	 */
	float mBeautyBlurLevel = 0;

	/**
	 * 瘦脸
	 */
	float mBeautyCheekThin = 0;
	/**
	 * 大眼
	 */
	float mBeautyEnlargeEye = 0;

	/**
	 * 滤镜
	 */
	String filterName;
	/**
	 * Until set, filterLevel is 0 and filterName is null.
	 */
	float filterLevel;
	/**
	 * The position defaults to 0, so a new object cannot be told apart from one whose position was
	 * set to 0 on purpose.
	 */
	int filterPosition;

	/**
	 * 贴纸
	 */
	StickerInfo stickerInfo;
	/**
	 * The sticker position starts at 0 as well, even when stickerInfo is still null.
	 */
	int stickerPosition;
	/**
	 * 特效
	 */
	FaceUnityEffect effect;

	public float getBeautyBlurLevel() {
		return mBeautyBlurLevel;
	}

	public float getBeautyCheekThin() {
		return mBeautyCheekThin;
	}

	public float getBeautyColorLevel() {
		return mBeautyColorLevel;
	}

	public float getBeautyEnlargeEye() {
		return mBeautyEnlargeEye;
	}

	public FaceUnityEffect getEffect() {
		return effect;
	}

	public float getFilterLevel() {
		return filterLevel;
	}

	public String getFilterName() {
		return filterName;
	}

	public int getFilterPosition() {
		return filterPosition;
	}

	public StickerInfo getStickerInfo() {
		return stickerInfo;
	}

	public int getStickerPosition() {
		return stickerPosition;
	}

	/**
	 * The setters store the given float as-is, with no range check, so out-of-range levels pass
	 * straight through.
	 */
	public void setBeautyBlurLevel(float beautyBlurLevel) {
		mBeautyBlurLevel = beautyBlurLevel;
	}

	public void setBeautyCheekThin(float beautyCheekThin) {
		mBeautyCheekThin = beautyCheekThin;
	}

	public void setBeautyColorLevel(float beautyColorLevel) {
		mBeautyColorLevel = beautyColorLevel;
	}

	public void setBeautyEnlargeEye(float beautyEnlargeEye) {
		mBeautyEnlargeEye = beautyEnlargeEye;
	}

	public void setEffect(FaceUnityEffect effect) {
		this.effect = effect;
	}

	public void setFilterLevel(float filterLevel) {
		this.filterLevel = filterLevel;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public void setFilterPosition(int filterPosition) {
		this.filterPosition = filterPosition;
	}

	/**
	 * The sticker reference is stored as given, so later changes to that object show up here.
	 */
	public void setStickerInfo(StickerInfo sticker) {
		this.stickerInfo = sticker;
	}

	public void setStickerPosition(int stickerPosition) {
		this.stickerPosition = stickerPosition;
	}

	@Override
	public String toString() {
		// stickerInfo and effect are printed through their own toString methods, or as "null" if
		// unset.
		return "FUConfigure{" +
				"mBeautyColorLevel=" + mBeautyColorLevel +
				", mBeautyBlurLevel=" + mBeautyBlurLevel +
				", mBeautyCheekThin=" + mBeautyCheekThin +
				", mBeautyEnlargeEye=" + mBeautyEnlargeEye +
				", filterName='" + filterName + '\'' +
				", filterLevel=" + filterLevel +
				", filterPosition=" + filterPosition +
				", stickerInfo=" + stickerInfo +
				", stickerPosition=" + stickerPosition +
				", effect=" + effect +
				'}';
	}
}

/*
 * Holds one cart entry for printing: the isZNTJ and isZZFW toggles, the chosen background colour
 * by name and by index, and a print count. It also keeps the ID size, the source image and four
 * ordered maps of image strings. Fields are plain state set and read through accessors with no
 * checks tying them together, so callers must keep related values, such as the colour name and its
 * index, in step. The maps are LinkedHashMaps, so iteration follows insertion order.
 */
package cn.solnero.idphoto.model.print;

import cn.solnero.idphoto.model.idsize.IDSize;

import java.util.LinkedHashMap;

/**
 * 购物车中的数据
 */
public class CartPrintItem {

	/**
	 * 是否打开智能调色
	 */
	private boolean isZNTJ = false;
	/**
	 * 是否打开照相服务
	 */
	private boolean isZZFW = true;
	/**
	 * 正在使用的背景色
	 */
	private String currentBgColor = "白";
	/**
	 * Defaults to 0 alongside the name 白; setCurrentBgColor does not change this index, so
	 * changing colour consistently takes both setters.
	 */
	private int currentBgColorIndext = 0;
	/**
	 * 打印份数
	 */
	private int printCount = 1;

	public boolean isZNTJ() {
		return isZNTJ;
	}

	public void setZNTJ(boolean ZNTJ) {
		isZNTJ = ZNTJ;
	}

	public boolean isZZFW() {
		return isZZFW;
	}

	public void setZZFW(boolean ZZFW) {
		isZZFW = ZZFW;
	}
	/**
	 * 原始裁切图片
	 */
	private LinkedHashMap<String,String> images;
	/**
	 * 各个尺寸的图片集合
	 */
	private LinkedHashMap<String, String> composeImages;

	/**
	 * Returns the stored map itself rather than a copy, so edits by the caller change this item;
	 * the same holds for the other three map getters, and each map is null until its setter runs.
	 */
	public LinkedHashMap<String, String> getImages() {
		return images;
	}

	public void setImages(LinkedHashMap<String, String> images) {
		this.images = images;
	}

	public LinkedHashMap<String, String> getComposeImages() {
		return composeImages;
	}

	public void setComposeImages(LinkedHashMap<String, String> composeImages) {
		this.composeImages = composeImages;
	}

	public LinkedHashMap<String, String> getDressingImages() {
		return dressingImages;
	}

	public void setDressingImages(LinkedHashMap<String, String> dressingImages) {
		this.dressingImages = dressingImages;
	}

	public LinkedHashMap<String, String> getDressingComposeImages() {
		return dressingComposeImages;
	}

	public void setDressingComposeImages(LinkedHashMap<String, String> dressingComposeImages) {
		this.dressingComposeImages = dressingComposeImages;
	}

	/**
	 * 经过换装后的裁图集合
	 */
	private LinkedHashMap<String,String> dressingImages;
	/**
	 * 换装后和排版后的混合集合
	 */
	private LinkedHashMap<String,String> dressingComposeImages;



	/**
	 * 该裁切补丁的类型
	 */
	private IDSize idSize;

	/**
	 * 当前裁切图对应的原图
	 */
	private String origin;
	/**
	 * Starts at 0 and is separate from printCount, which starts at 1.
	 */
	private int pdCount;

	public IDSize getIdSize() {
		return idSize;
	}

	public void setIdSize(IDSize idSize) {
		this.idSize = idSize;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public int getPdCount() {
		return pdCount;
	}

	public void setPdCount(int pdCount) {
		this.pdCount = pdCount;
	}

	public String getCurrentBgColor() {
		return currentBgColor;
	}

	public void setCurrentBgColor(String currentBgColor) {
		this.currentBgColor = currentBgColor;
	}

	public int getPrintCount() {
		return printCount;
	}

	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}

	public int getCurrentBgColorIndext() {
		return currentBgColorIndext;
	}

	public void setCurrentBgColorIndext(int currentBgColorIndext) {
		this.currentBgColorIndext = currentBgColorIndext;
	}

	/**
	 * Prints every field, including the full contents of all four maps, so the output grows with
	 * the number of images.
	 */
	@Override
	public String toString() {
		return "CartPrintItem{" +
				"isZNTJ=" + isZNTJ +
				", isZZFW=" + isZZFW +
				", currentBgColor='" + currentBgColor + '\'' +
				", currentBgColorIndext=" + currentBgColorIndext +
				", printCount=" + printCount +
				", images=" + images +
				", composeImages=" + composeImages +
				", dressingImages=" + dressingImages +
				", dressingComposeImages=" + dressingComposeImages +
				", idSize=" + idSize +
				", origin='" + origin + '\'' +
				", pdCount=" + pdCount +
				'}';
	}
}

package com.dalmevio.chow.im.utils;

public class GetImage {
	public final static int IMAGE_NET = 0;
	public final static int IMAGE_LOCAL = 3;
	public final static int IMAGE_NULL = -1;

	public static int getType(String base_img) {
		int type;
		// The literal text "null" counts as no image, like null and "".
		if (base_img == null || "".equals(base_img) || "null".equals(base_img)) {
			//没有图片
			type = IMAGE_NULL;
		} else if (base_img.startsWith("http") || base_img.startsWith("https")
				|| base_img.startsWith("ftp")) {
			//有网络图片
			type = IMAGE_NET;
		} else {
			//有本地图片
			type = IMAGE_LOCAL;
		}
		return type;
	}
	
	public static String getProperPath(String base_img){
		if (base_img == null || "".equals(base_img) || "null".equals(base_img)) {
			//没有图片
			base_img=null;
		} else if (base_img.startsWith("http") || base_img.startsWith("https")
				|| base_img.startsWith("ftp")) {
			//有网络图片
			
		} else {
			//有本地图片
			base_img="file://"+base_img;
		}
		return base_img;
	}
}

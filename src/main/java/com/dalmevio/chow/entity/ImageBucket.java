/*
 * Groups ImageInfoEntity items under a bucket name; count starts at 0 and nothing here ties it to
 * imageList's size.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class ImageBucket {

	public String bucketName;
	public List<ImageInfoEntity> imageList;
	public int count = 0;
}

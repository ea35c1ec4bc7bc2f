package com.dalmevio.chow.entity.view;

/**
 * One item of a horizontal photo gallery (DetailCommonPhotoGalleryView): the cover photo, the
 * house type text, the bare price (the view adds the unit) and the uid its detail screen opens.
 */
public interface CommonPhotoGalleryListItemEntity extends CommonPhotoGalleryListItemInterface {

    String getPhotoUrl();

    String getHouseType();

    String getPrice();

    String getUid();
}

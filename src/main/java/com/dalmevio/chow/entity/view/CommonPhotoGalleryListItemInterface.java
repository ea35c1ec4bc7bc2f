/*
 * A package-private contract for gallery list items, which expose a photo URL, house type, price
 * and uid as strings.
 */
package com.dalmevio.chow.entity.view;

interface CommonPhotoGalleryListItemInterface {

    public String getPhotoUrl();

    public String getHouseType();

    public String getPrice();

    public String getUid();
}

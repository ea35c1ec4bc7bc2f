package com.dalmevio.chow.ui.fragment;

/**
 * One page of the house-type photo dialog (CustomDetailTypePhotoDialog): the same page as
 * DetailRentalPhotoDialogViewFragment, the photo at "position" in the "entity" list of the
 * arguments.
 */
public class DetailTypePhotoDialogViewFragment extends DetailRentalPhotoDialogViewFragment {
}

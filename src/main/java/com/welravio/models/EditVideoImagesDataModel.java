package com.welravio.models;

/**
 * This class is package-private and has no fields, so only code in com.welravio.models can create
 * one.
 */
class EditVideoImagesDataModel {

    public EditVideoImagesDataModel() {}

}

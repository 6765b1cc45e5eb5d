/*
 * Empty marker event; once posted, the upload service stops before starting its next picture.
 */
package com.cyvozo.portrait.classroom.uploadPic.bean;

public class UploadPicCancelEvent {
}

/*
 * Empty model class; the tests only compare its instances by identity.
 */
package com.devcoder.ndplayer.models;

public class FileModel {
}

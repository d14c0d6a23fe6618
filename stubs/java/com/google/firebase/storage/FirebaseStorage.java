package com.google.firebase.storage;

/**
 * Stand-in for Firebase storage . The objects are files in a folder; see StorageReference.
 */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * Tied to no bucket, unlike the library's root reference.
     */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}

package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for a Firebase storage reference . child(name) is a child,
 * getBytes(max) reads the object's bytes. Objects are the files under the folder named by the system
 * property firebase.storage.dir (default "stubs/firebase", relative to the working directory).
 * When the system property api.port is set, each "{port}" in the bytes is replaced by its value.
 * A missing object, or one larger than max, fails the task.
 */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String child) {
        // Leading or doubled slashes stay in the path, whereas the library normalises them.
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // Reads the file on the calling thread, whereas the library downloads in the background.
        File file = new File(System.getProperty("firebase.storage.dir", "stubs/firebase"), path);
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            if (bytes.length > maxDownloadSizeBytes) {
                throw new IOException("Object larger than " + maxDownloadSizeBytes + " bytes: " + path);
            }
            String port = System.getProperty("api.port");
            if (port != null) {
                bytes = new String(bytes, StandardCharsets.UTF_8).replace("{port}", port).getBytes(StandardCharsets.UTF_8);
            }
            return new Task<>(bytes, null);
        } catch (IOException e) {
            return new Task<>(null, e);
        }
    }
}

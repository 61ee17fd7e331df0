// Stand-in for ARCore (com.google.ar:core) CameraConfigFilter (filters nothing); not the library's code.
package com.google.ar.core;

public class CameraConfigFilter {
    public CameraConfigFilter(Session session) {
    }
}

// Stand-in for Sceneform (com.google.ar.sceneform) FrameTime (type only); not the library's code.
package com.google.ar.sceneform;

public class FrameTime {
}

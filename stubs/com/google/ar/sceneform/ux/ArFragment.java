// Stand-in for Sceneform UX (com.google.ar.sceneform.ux) ArFragment; not the library's code.
package com.google.ar.sceneform.ux;

public class ArFragment extends BaseArFragment {
}

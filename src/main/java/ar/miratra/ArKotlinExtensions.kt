package ar.miratra

import com.example.ar_stabilization.fragment.WritingArFragment
import com.google.ar.core.Session
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

/**
 * Kotlin extension views of the Java statics in ArExtensionsKt (Kotlin cannot call a Java static
 * as an extension); each delegates to the Java function.
 */

fun Quaternion.quaternionToMatrix(): FloatArray = ArExtensionsKt.quaternionToMatrix(this)

fun FloatArray.matrixToEulerAngles(): Vector3 = ArExtensionsKt.matrixToEulerAngles(this)

fun Session.configureSession(arFragment: WritingArFragment) = ArExtensionsKt.configureSession(this, arFragment)

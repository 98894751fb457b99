// Stand-in for the Firebase SDK (the older ktx entry object); see com/google/firebase/Firebase.kt.
package com.google.firebase.ktx

object Firebase

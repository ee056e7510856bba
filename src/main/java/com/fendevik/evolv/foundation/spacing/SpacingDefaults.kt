/*
 * Holds the default dp value of each spacing token; Spacing's constructor falls back to these, so
 * editing one changes every Spacing built without that argument.
 */
package com.fendevik.evolv.foundation.spacing

import androidx.compose.ui.unit.dp

object SpacingDefaults {

     val Non = 0.dp

     val Ant = 2.dp
     val Bee = 4.dp
     val Butterfly = 6.dp
     val Frog = 8.dp
     val Bird = 10.dp
     val Turtle = 12.dp
     val Koala = 14.dp
     val Cat = 16.dp
     val Rabbit = 20.dp
     val Fox = 24.dp
     val Dog = 28.dp
     val Wolf = 32.dp
     val Deer = 36.dp
     val Sheep = 40.dp
     val Goat = 48.dp
     val Horse = 56.dp
     val Cow = 64.dp
     val Elephant = 96.dp
     val Whale = 128.dp
}

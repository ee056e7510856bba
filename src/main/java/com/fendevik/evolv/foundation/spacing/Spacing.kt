package com.fendevik.evolv.foundation.spacing

import androidx.compose.ui.unit.Dp

/**
 * Defines spacing tokens within the design system.
 *
 * This class is used to define consistent spacing values.
 *
 * You can customize individual values if your design
 * requires different spacing than the defaults.
 *
 * @property non Zero spacing.
 * @property ant 2dp spacing.
 * @property bee 4dp spacing.
 * @property butterfly 6dp spacing.
 * @property frog 8dp spacing.
 * @property bird 10dp spacing.
 * @property turtle 12dp spacing.
 * @property koala 14dp spacing.
 * @property cat 16dp spacing.
 * @property rabbit 20dp spacing.
 * @property fox 24dp spacing.
 * @property dog 28dp spacing.
 * @property wolf 32dp spacing.
 * @property deer 36dp spacing.
 * @property goat 48dp spacing.
 * @property horse 56dp spacing.
 * @property cow 64dp spacing.
 * @property elephant 96dp spacing.
 * @property whale 128dp spacing.
 */
class Spacing(
    val non: Dp = SpacingDefaults.Non,
    val ant: Dp = SpacingDefaults.Ant,
    val bee: Dp = SpacingDefaults.Bee,
    val butterfly: Dp = SpacingDefaults.Butterfly,
    val frog: Dp = SpacingDefaults.Frog,
    val bird: Dp = SpacingDefaults.Bird,
    val turtle: Dp = SpacingDefaults.Turtle,
    val koala: Dp = SpacingDefaults.Koala,
    val cat: Dp = SpacingDefaults.Cat,
    val rabbit: Dp = SpacingDefaults.Rabbit,
    val fox: Dp = SpacingDefaults.Fox,
    val dog: Dp = SpacingDefaults.Dog,
    val wolf: Dp = SpacingDefaults.Wolf,
    val deer: Dp = SpacingDefaults.Deer,
    val goat: Dp = SpacingDefaults.Goat,
    val horse: Dp = SpacingDefaults.Horse,
    val cow: Dp = SpacingDefaults.Cow,
    val elephant: Dp = SpacingDefaults.Elephant,
    val whale: Dp = SpacingDefaults.Whale
)

package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

/**
 * One setting menu of the clip player: its type, its title, the title of its setting sheet and the
 * choices it offers.
 */
data class MenuSection(
    val type: MenuType,
    val title: String,
    val settingTitle: String,
    val items: List<MenuItem>
)

/**
 * One choice of a setting menu: the value handed to the player and the label shown for it.
 */
data class MenuItem(
    val value: String,
    val label: String
)

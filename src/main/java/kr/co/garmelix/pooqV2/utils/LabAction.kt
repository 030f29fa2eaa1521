package kr.co.garmelix.pooqV2.utils

/** Intent action that opens LabActivity from the in-app PiP guide. */
const val LAB_ACTION = "kr.co.garmelix.pooqV2.action.LAB"

/*
 * Where an auth gate is opened from: playback start (Default), a preview stream, a quality
 * choice, or an action button of an access banner (login, purchase ...).
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.authgate

sealed class AuthGateViewType {
    data object Default : AuthGateViewType()

    data object Preview : AuthGateViewType()

    data object Quality : AuthGateViewType()

    data class Action(val action: String) : AuthGateViewType()
}

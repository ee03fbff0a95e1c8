package com.garmerio.smokefree.tools.utils.email

/** Told how a message send ended. */
class MessageListener(val onSuccess: () -> Unit, val onError: () -> Unit)

package com.garmerio.smokefree.tools.utils.email

interface EmailManager

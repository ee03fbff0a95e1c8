package com.garmerio.smokefree.tools.utils.email

class OnlineEmailManager : EmailManager

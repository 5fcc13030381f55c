package com.welrira.net.protocol.request;

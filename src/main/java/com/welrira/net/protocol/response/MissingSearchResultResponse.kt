/*
 * A reply packet with only its type code and no fields.
 */
package com.welrira.net.protocol.response

import com.welrira.net.protocol.DataPacket

class MissingSearchResultResponse : DataPacket(131184)

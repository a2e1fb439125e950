/*
 * Keeps four lookup tables, one per web socket message enum, that turn a constant into a case
 * number for a switch by indexing with the constant's ordinal. The AddedType table is built at its
 * declaration, while the other three are final fields assigned inside the static block, each just
 * before its entries are written. All four exist once the class has been initialised, and any
 * constant not written here reads as 0.
 */
package com.talnero.app.ui.dashboard;

import com.talnero.app.services.scarletwebsocket.data.AddedType;
import com.talnero.app.services.scarletwebsocket.data.ChangeType;
import com.talnero.app.services.scarletwebsocket.data.MessageType;
import com.talnero.app.services.scarletwebsocket.data.ResultType;

/**
 * Maps the web socket message enums to the case labels of enum switches.
 */
public final class WebSocketSwitchMap {
  public static final int[] $SwitchMap$com$talnero$app$services$scarletwebsocket$data$AddedType = new int[AddedType.values().length];
  public static final int[] $SwitchMap$com$talnero$app$services$scarletwebsocket$data$ChangeType;
  public static final int[] $SwitchMap$com$talnero$app$services$scarletwebsocket$data$ResultType;
  public static final int[] $SwitchMap$com$talnero$app$services$scarletwebsocket$data$MessageType;

  static {
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$AddedType[AddedType.USERS.ordinal()] = 1;
    // The array has to be assigned before its slots are written; reading this final field before
    // the assignment would not compile.
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$ChangeType = new int[ChangeType.values().length];
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$ChangeType[ChangeType.STREAM_ROOM_CHANGES.ordinal()] = 1;
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$ChangeType[ChangeType.STREAM_ROOM_MESSAGES.ordinal()] = 2;
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$ResultType = new int[ResultType.values().length];
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$ResultType[ResultType.AUTHENTICATION.ordinal()] = 1;
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$ResultType[ResultType.NOTHING.ordinal()] = 2;
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$MessageType = new int[MessageType.values().length];
    // MessageType maps CONNECTED, ADDED, CHANGED and RESULT to 1 through 4; for example, a CHANGED
    // message reads the slot at CHANGED.ordinal() and gets 3.
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$MessageType[MessageType.CONNECTED.ordinal()] = 1;
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$MessageType[MessageType.ADDED.ordinal()] = 2;
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$MessageType[MessageType.CHANGED.ordinal()] = 3;
    $SwitchMap$com$talnero$app$services$scarletwebsocket$data$MessageType[MessageType.RESULT.ordinal()] = 4;
  }
}

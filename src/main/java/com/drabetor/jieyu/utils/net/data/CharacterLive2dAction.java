/*
 * Serializable pair of character and room ids with one Live2dInfo, which is Serializable too.
 */
package com.drabetor.jieyu.utils.net.data;

import java.io.Serializable;

public class CharacterLive2dAction implements Serializable {
    public long characterId;
    public long roomId;
    public Live2dInfo live2d;
}

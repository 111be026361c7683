/*
 * Plain holder of character display data, reusing CharacterData for the single wakeUp entry and
 * for the wakeUpRecords and skills lists.
 */
package com.drabetor.jieyu.utils.net.data;

import java.util.List;

public class RoloData {

    public int characterId;
    public String characterName;
    public String cover;
    public String intro;
    public String introCover;
    public List<String> colorValues;
    public CharacterData wakeUp;
    public List<CharacterData> wakeUpRecords;
    public List<CharacterData> skills;
    public String maskCover;
}

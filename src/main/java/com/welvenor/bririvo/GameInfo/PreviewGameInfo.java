package com.welvenor.bririvo.GameInfo;

// 미리보기용 gameInfo: RePlayGameInfo와 같다.
public class PreviewGameInfo extends RePlayGameInfo {
}

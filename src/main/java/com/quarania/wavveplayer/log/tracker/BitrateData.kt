package com.quarania.wavveplayer.log.tracker

/**
 * 비트레이트 통계를 위한 슬라이딩 윈도우 자료구조 유틸리티
 *
 * 특정 시간 구간(예: 5분) 동안의 최소/최대 비트레이트를 실시간으로 추적하는 성능 최적화된 자료구조
 *
 * 주요 특징:
 * - 시간 기반 슬라이딩 윈도우: 설정 가능한 시간 구간의 데이터만 유지
 * - 선형 시간 복잡도: 추가/삭제 연산이 O(1) 시간에 작동
 * - 이중 데크 구조: 최소/최대값을 O(1) 시간에 조회
 * - 자동 만료 처리: 오래된 데이터 자동 제거
 */

/**
 * 비트레이트 데이터 포인트
 *
 * @property timestamp 측정 시간 (밀리초)
 * @property bitrate 측정된 비트레이트 값
 */
internal data class BitrateData(val timestamp: Long, val bitrate: Long)

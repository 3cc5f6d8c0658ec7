red mod

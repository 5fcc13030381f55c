#!/usr/bin/env python3
"""Keeps build/excluded.txt, the build's one list of files left out, in step with what compiles.

    python3 build/stage.py retry [FILE ...]   takes the files off the list (all of them with --all), compiles, and
                                              puts back every file that fails, until the build is green
    python3 build/stage.py why FILE ...       compiles once with the files off the list, prints their errors, and
                                              leaves the list as it was

FILE is a path under src/main/java. The list holds first-commit files, then, after MARK, new files that wait for
them; retry puts a failing file back where it belongs.
"""
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "build", "excluded.txt")
MARK = "# new files that wait for the files above"
FIRST_COMMIT = "6bd118b"


def load():
    header, first, waiting, in_waiting = [], set(), set(), False
    with open(LIST) as f:
        for line in f.read().splitlines():
            if line.strip() == MARK:
                in_waiting = True
            elif line.startswith("#"):
                if not first and not in_waiting:
                    header.append(line)
            elif line.strip():
                (waiting if in_waiting else first).add(line.strip())
    return header, first, waiting


def save(header, first, waiting):
    text = "\n".join(header) + "\n" + "\n".join(sorted(first)) + "\n"
    if waiting:
        text += MARK + "\n" + "\n".join(sorted(waiting)) + "\n"
    with open(LIST, "w") as f:
        f.write(text)


def compile_errors():
    """Compiles; returns None when green, else the output."""
    result = subprocess.run(["mvn", "-B", "-q", "-o", "compile"], cwd=ROOT, capture_output=True, text=True)
    return None if result.returncode == 0 else result.stdout + result.stderr


def failing_files(output):
    staged = re.escape(os.path.join(ROOT, "target", "src")) + r"/([^\s:]+\.(?:java|kt))"
    return set(re.findall(staged, output))


def retry(files):
    first_commit = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", FIRST_COMMIT, "src/main/java/"],
                                      cwd=ROOT, capture_output=True, text=True).stdout.split())
    first_commit = {path[len("src/main/java/"):] for path in first_commit}
    header, first, waiting = load()
    before = first | waiting
    if files == ["--all"]:
        files = sorted(before)
    first -= set(files)
    waiting -= set(files)
    save(header, first, waiting)
    while True:
        output = compile_errors()
        if output is None:
            break
        failing = failing_files(output)
        if not failing:
            sys.exit("the build fails outside the staged sources:\n" + output[-3000:])
        for path in failing:
            (first if path in first_commit else waiting).add(path)
        save(header, first, waiting)
    now = first | waiting
    print("off the list:", " ".join(sorted(before - now)) or "none")
    print("onto the list:", " ".join(sorted(now - before)) or "none")


def why(files):
    shutil.copy(LIST, LIST + ".bak")
    try:
        header, first, waiting = load()
        save(header, first - set(files), waiting - set(files))
        lines = (compile_errors() or "").splitlines()
        staged = re.escape(os.path.join(ROOT, "target", "src")) + r"/(\S+?\.(?:java|kt))\W+(.*)"
        seen = set()
        for i, line in enumerate(lines):
            match = re.search(staged, line)
            if not match:
                continue
            message = match.group(2)
            if i + 1 < len(lines) and "symbol:" in lines[i + 1]:
                message += " " + lines[i + 1].split("symbol:")[1].strip()
            if (match.group(1), message) not in seen:
                seen.add((match.group(1), message))
                print(match.group(1), message)
    finally:
        shutil.move(LIST + ".bak", LIST)


if __name__ == "__main__":
    if len(sys.argv) < 2 or sys.argv[1] not in ("retry", "why"):
        sys.exit(__doc__)
    (retry if sys.argv[1] == "retry" else why)(sys.argv[2:])
